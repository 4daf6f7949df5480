/*
 * Binds the layout_quiz_main_info layout, whose views are inflated directly into a container the
 * caller supplies instead of under a root of their own. inflate requires that container, inflates
 * the layout into it and then calls bind on the container itself, so the binding's root is the
 * caller's parent view. bind resolves nine children in a fixed order, some typed only as View or
 * Space. It builds the binding only when all nine are found, and otherwise throws a
 * NullPointerException with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.CustomFontTextView;

public final class QuizMainInfoBinding implements ViewBinding {
    /**
     * Typed as plain View because it holds whatever container the views were inflated into, not a
     * root declared by this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView audioControllerIv;

    /**
     * This field and the next two are exposed only as View, so callers get View methods such as
     * visibility and background without a cast.
     */
    @NonNull
    public final View quizContentBgView;

    @NonNull
    public final View quizHeadBgView;

    @NonNull
    public final View quizMainBgView;

    /**
     * Space views draw nothing and only take up room in the layout, so these two fields are mainly
     * useful for changing size or visibility.
     */
    @NonNull
    public final Space quizTitleSpace1;

    @NonNull
    public final Space quizTitleSpace2;

    @NonNull
    public final TextView tvQuestionNumber;

    @NonNull
    public final TextView tvQuizTitle;

    @NonNull
    public final CustomFontTextView tvRightAnswer;

    private QuizMainInfoBinding(@NonNull View rootView, @NonNull ImageView audioControllerIv,
            @NonNull View quizContentBgView, @NonNull View quizHeadBgView,
            @NonNull View quizMainBgView, @NonNull Space quizTitleSpace1,
            @NonNull Space quizTitleSpace2, @NonNull TextView tvQuestionNumber,
            @NonNull TextView tvQuizTitle, @NonNull CustomFontTextView tvRightAnswer) {
        this.rootView = rootView;
        this.audioControllerIv = audioControllerIv;
        this.quizContentBgView = quizContentBgView;
        this.quizHeadBgView = quizHeadBgView;
        this.quizMainBgView = quizMainBgView;
        this.quizTitleSpace1 = quizTitleSpace1;
        this.quizTitleSpace2 = quizTitleSpace2;
        this.tvQuestionNumber = tvQuestionNumber;
        this.tvQuizTitle = tvQuizTitle;
        this.tvRightAnswer = tvRightAnswer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no detached form and no attach flag: the views always go into parent, so a
     * container must exist before the binding does.
     */
    @NonNull
    public static QuizMainInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this explicit check makes a null parent fail
        // before inflation with the message parent.
        if (parent == null) {
      throw new NullPointerException("parent");
    }
        // The two-argument inflate attaches to parent. Its return value is ignored because parent
        // itself serves as the root for the lookups.
        inflater.inflate(app.resources.LayoutIds.layout_quiz_main_info, parent);
        // bind searches the whole parent, so it sees the views just added along with anything
        // parent already contained.
        return bind(parent);
    }

    @NonNull
    public static QuizMainInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The lookups run from audioControllerIv to tvRightAnswer, and the first null result
        // breaks out with id naming it. For example, if quizTitleSpace2 is missing, the four
        // lookups after it never run.
        missingId: {
            id = app.resources.ResourceIds.audioControllerIv;
            ImageView audioControllerIv = ViewBindings.findChildViewById(rootView, id);
            if (audioControllerIv == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.quizContentBgView;
            View quizContentBgView = ViewBindings.findChildViewById(rootView, id);
            if (quizContentBgView == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.quizHeadBgView;
            View quizHeadBgView = ViewBindings.findChildViewById(rootView, id);
            if (quizHeadBgView == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.quizMainBgView;
            View quizMainBgView = ViewBindings.findChildViewById(rootView, id);
            if (quizMainBgView == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.quizTitleSpace1;
            Space quizTitleSpace1 = ViewBindings.findChildViewById(rootView, id);
            if (quizTitleSpace1 == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.quizTitleSpace2;
            Space quizTitleSpace2 = ViewBindings.findChildViewById(rootView, id);
            if (quizTitleSpace2 == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.tvQuestionNumber;
            TextView tvQuestionNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionNumber == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.tvQuizTitle;
            TextView tvQuizTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuizTitle == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.tvRightAnswer;
            CustomFontTextView tvRightAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvRightAnswer == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View container works here, unlike the
            // LinearLayout-rooted bindings.
            return new QuizMainInfoBinding(rootView, audioControllerIv, quizContentBgView,
                    quizHeadBgView, quizMainBgView, quizTitleSpace1, quizTitleSpace2,
                    tvQuestionNumber, tvQuizTitle, tvRightAnswer);
        }
        // Reached only through a break; only the first missing id of the nine is reported, even
        // when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
