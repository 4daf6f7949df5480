/*
 * Checks that an InteractionListener takes hasMore from its adapter's last row. The adapter holds
 * two CursorModel lambdas: the first returns false and the last returns true, and hasMore comes
 * out true. The listener's two request callbacks are left empty because only hasMore is exercised.
 */
package com.minovex.library.common.refresh.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.minovex.library.common.refresh.bean.CursorModel;
import com.minovex.library.common.refresh.view.adapter.RecyclerListAdapter;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A listener reads whether more pages follow from the last row of its list's adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InteractionListenerTest {
    @Test
    public void hasMoreFollowsTheLastRow() {
        RecyclerListAdapter<CursorModel, BaseViewHolder<CursorModel>> adapter = new RecyclerListAdapter<>();
        // CursorModel is implemented here by a lambda, so each row is one; the first row's false
        // must not decide the result.
        CursorModel first = () -> false;
        CursorModel last = () -> true;
        adapter.setItemList(new ArrayList<>(Arrays.asList(first, last)));
        InteractionListener<CursorModel> listener = new InteractionListener<CursorModel>(adapter) {
            @Override
            public void requestRefresh() {
            }

            @Override
            public void requestMore() {
            }
        };
        assertTrue(listener.hasMore());
    }
}
