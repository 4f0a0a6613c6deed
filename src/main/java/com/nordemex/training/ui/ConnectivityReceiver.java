/*
 * Reacts to connectivity-change broadcasts for an activity. The disconnect notice is hidden once a
 * network is present, and a reload starts if the network is up or the activity allows offline use.
 */
package com.nordemex.training.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class ConnectivityReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    ConnectivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if(activity.checkNetwork()){
                activity.hideDisconnect();
            }

            // Loading is skipped when the activity has no refresh layout or a load is already
            // running, so repeated broadcasts don't start overlapping loads.
            if((activity.checkNetwork() || activity.allowOffline()) && activity.refreshLayout != null && !activity.refreshing){
                activity.startLoading();
            }
        }
    }
}
