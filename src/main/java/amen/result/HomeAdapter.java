/*
 * Turns a list of ObjectPool entries into RecyclerView rows, choosing each row's holder by the
 * entry's integer type. onCreateViewHolder maps that type to a holder class, and onBindViewHolder
 * casts the entry's value to the matching model before binding it. The adapter keeps the last
 * created content, bottom-item and daily holders, so onResume can stop, release or recycle them
 * depending on whether the screen type is thoughts/vod or devotion/dod. An optional header
 * decorator is applied to every row before its type-specific binding.
 */
package amen.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.ads.AdInfo;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;

import java.util.ArrayList;

import app.binding.VodBottomAmenItemBinding;
import app.detail.DetailHostSpec;
import app.pool.ObjectPool;
import detail.DetailAdViewHolder;
import detail.DodViewHolder;
import detail.type.DetailTypes;
import home.HomeBottomViewHolder;
import home.vod.view.VodContentHolder;
import home.vod.view.VodHeadHolder;
import home.vod.view.VodViewHolder;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private DetailHostSpec headerDecorator;

    private final ArrayList<ObjectPool> arrayList;
    private String type;
    private final Activity activity;
    /**
     * Each of these three fields holds only the most recently created holder of its kind. It is
     * set as a side effect in onCreateViewHolder and stays null until that view type is first
     * created.
     */
    private DodViewHolder dodBinder;
    private VodContentHolder vodBinder;
    private VodViewHolder streakHolder;

    /**
     * Optional; once set, it is handed to every type-3 holder bound afterwards.
     */
    private TextView markerText;
    private final boolean showTitle;


    public HomeAdapter(Activity activity, ArrayList<ObjectPool> arrayList, String type, boolean showTitle) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
        this.showTitle = showTitle;
    }

    public void setMarkerText(TextView textView){
        this.markerText = textView;
    }

    /**
     * If the type matches neither category, this does nothing. The null checks cover the case
     * where the matching row was never created.
     */
    public void onResume(){
        if (DetailTypes.isThoughtsOrVod(type)){
            if (vodBinder != null)
                vodBinder.stop();
            if (streakHolder != null) {
                streakHolder.releasePlayback();
            }
        } else if (DetailTypes.isDevotionOrDod(type)){
           if (dodBinder != null){
               dodBinder.recycle();
           }
        }
    }


    @Override
    public int getItemCount() {
        return arrayList != null ? arrayList.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // This would throw if arrayList were null, but RecyclerView only asks for positions below
        // getItemCount, which is 0 in that case.
        return arrayList.get(position).getType();
    }

    public void setDecorator(DetailHostSpec decorator) {
        this.headerDecorator = decorator;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (headerDecorator != null) {
            DetailHostSpec.bindSpec(holder.itemView, headerDecorator);
        }
        // Each entry's value must match its type: VodInfo for 21, 1 and 17, DodInfo for 3, and
        // AdInfo for 7. A mismatch fails with ClassCastException. Types without a case get only
        // the decorator.
        switch (getItemViewType(position)) {
            case 21: {
                VodInfo info = (VodInfo) this.arrayList.get(position).getValue();
                ((VodHeadHolder) holder).bind(info, showTitle);
            }
                break;
            case 1: {
                VodInfo info = (VodInfo) this.arrayList.get(position).getValue();
                ((VodContentHolder) holder).bind(info);
            }
                break;
            case 17:{
                VodInfo info = (VodInfo) this.arrayList.get(position).getValue();
                ((VodViewHolder) holder).bindContent(info,type,showTitle);
            }
                break;
            case 3: {
                DodViewHolder daHolder = (DodViewHolder) holder;
                daHolder.bind((DodInfo) this.arrayList.get(position).getValue(),type,showTitle );
                if (markerText != null){
                    daHolder.attachTextView(markerText);
                }
            }
                break;
            case 7: {

                DetailAdViewHolder aHolder = (DetailAdViewHolder) holder;
                aHolder.bindData((AdInfo) this.arrayList.get(position).getValue(), showTitle);
            }
                break;
            case 8:
                ((HomeBottomViewHolder) holder).bindTheme();
                break;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 21:
                viewHolder = new VodHeadHolder(activity, viewGroup, type);
                break;
            case 1:
                viewHolder = vodBinder = new VodContentHolder(viewGroup, type);
                break;
            case 17:
                viewHolder = streakHolder = new VodViewHolder(VodBottomAmenItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
                break;
            case 3:
                viewHolder = dodBinder = new DodViewHolder(activity, viewGroup);
                break;
            case 7:
                viewHolder = new DetailAdViewHolder(viewGroup);
                break;

            case 8:
            // Any unknown view type also gets the bottom holder, so creation never fails. Binding
            // such a type, however, does nothing beyond the decorator.
            default:
                viewHolder = new HomeBottomViewHolder(viewGroup);
        }
        return viewHolder;
    }
}
