/*
 * bind must run before update or pause. It finds the Lottie view in the activity's layout and
 * loads the connect composition synchronously from assets, and the view field stays null until
 * then. update starts playback, and pause stops it at the current frame.
 */
package com.free.vpn.vip;

import android.app.Activity;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.fast.secure.vpn.pro.freevpn.R;

/** Plays the connect animation in the frame range that the home screen sets. */
public class ConnectLottieController {
    private LottieAnimationView view;

    public void bind(Activity activity, TextView connectText) {
        view = activity.findViewById(R.id.main_connect_lottie_view);
        view.setComposition(LottieCompositionFactory.fromAssetSync(activity, "cot_lottie/connect.json").getValue());
    }

    public void update() {
        view.playAnimation();
    }

    public void pause() {
        view.pauseAnimation();
    }
}
