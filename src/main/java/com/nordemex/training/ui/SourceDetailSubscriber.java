/*
 * Loads sources for the detail screen, picks the one whose id matches the activity's sourceId,
 * binds it, and ends loading when the stream completes.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.Source;

import java.util.List;

class SourceDetailSubscriber extends ErrorHandlingSubscriber {
    final SourceDetailActivity activity;

    SourceDetailSubscriber(SourceDetailActivity sourceDetailActivity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = sourceDetailActivity;
    }

    /**
     * With a null sourceId nothing happens. Otherwise the first source with an equal id is stored
     * and bound, and the search stops there. If nothing matches, the activity keeps its previous
     * source.
     */
    public void selectSourceById(List<Source> sources) {
        if (activity.sourceId != null) {
            for (Source source : sources) {
                if (source.sourceId.equals(activity.sourceId)) {
                    activity.source = source;
                    activity.bindSource();
                    break;
                }
            }
        }
    }

    /**
     * The base class's completion handling runs before finishLoad, just as in the other list
     * subscribers.
     */
    @Override
    public void onCompleted() {
        super.onCompleted();
        activity.finishLoad();
    }

    @Override
    public void onNext(Object o) {
        selectSourceById((List<Source>) o);
    }
}
