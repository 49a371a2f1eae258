/*
 * Checks network availability through the stored context and, only when offline, shows a long
 * toast asking the user to connect and hides the view it was handed; when a network is available
 * nothing changes.
 */
package com.velroria.stockpicker.Util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.qf.wrglibrary.util.Network;

public class NoProgressbar {
    private Context context;
    public NoProgressbar(Context context){
        this.context = context;
    }
    /**
     * Hides the whole refresh layout, not just its spinner, so the content inside it disappears
     * too when offline.
     */
    public void reFreshGone(SwipeRefreshLayout swipeRefreshLayout){
        boolean netWorkIsAvaible = Network.isNetworkAvailable(context);
        if (netWorkIsAvaible){

        }else {
            Toast.makeText(context,"当前没有网络，请连接网络。",Toast.LENGTH_LONG).show();
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }
    public void progressGone(CircleProgressBar circleProgressBar){
        boolean netWorkIsAvaible = Network.isNetworkAvailable(context);
        if (netWorkIsAvaible){

        }else {
            Toast.makeText(context,"当前没有网络，请连接网络。",Toast.LENGTH_LONG).show();
            circleProgressBar.setVisibility(View.GONE);
        }
    }
}
