/*
 * Provides shared behaviour for the watch-face activities: a main-looper Handler for delayed work,
 * Play Store navigation through view intents, logging and toast helpers, and view enable and tint
 * helpers. On every resume it reads the premium flag from the ConfigManager singleton and passes
 * it to an overridable hook. Navigation helpers wait ANIMATION_TIME before firing, so they depend
 * on onCreate having created the handler first.
 */
package bribevan.android.watchface.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import bribevan.android.watchface.base.ConfigManager;

public class BaseWearActivity extends BaseLocalizationActivity{
    private static final String TAG = "H_WFBaseWearAct";
    /**
     * Created in onCreate on the main looper, so delayed runnables always run on the UI thread;
     * openOnPlay and openOnPlayMoreFromDeveloper use it without a null check and must not run
     * before onCreate.
     */
    protected Handler mHandler;
    /**
     * Delay in milliseconds applied before delayed navigation and postDelayedAnimation runnables.
     */
    protected static final int ANIMATION_TIME = 300;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a premium change made elsewhere shows as soon as the screen
        // returns to the foreground; subclasses react by overriding handlePremiumState.
        handlePremiumState(isPremiumUnlocked());

    }

    protected void openOnPlay(){
        openOnPlay("bribevan.android.watchface.classic");
    }

    protected void openOnPlay(final String packageName){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToMarket(packageName, getApplicationContext());
            }
        }, ANIMATION_TIME);
    }

    /**
     * Does nothing if the handler does not exist yet, instead of throwing.
     */
    protected void postDelayed(Runnable runnable, long time){
        if(mHandler != null){
            mHandler.postDelayed(runnable,time);
        }
    }

    protected void postDelayedAnimation(Runnable runnable){
        if(mHandler != null){
            mHandler.postDelayed(runnable,ANIMATION_TIME);
        }
    }

    protected void openOnPlayMoreFromDeveloper(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moreFromDeveloper("YOUR_DEVELOPER_ID", getApplicationContext());
            }
        }, ANIMATION_TIME);
    }


    protected void showMessage(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    protected void logWarning(String message) {
        Log.w(TAG, message);
    }

    protected void logMessage(String message) {
        Log.d(TAG, message);
    }

    protected void logError(String message) {
        Log.e(TAG, message);
    }

    public void moreFromDeveloper(String developerId, Context ctx) {
        String url = "market://search?q=pub:";
        goToUrl ( url  + developerId, ctx);
    }

    public void goToMarket(String packageName, Context ctx) {
        String url = "market://details?id=";
        goToUrl ( url  + packageName, ctx);
    }

    /**
     * The new-task flag is needed because callers pass the application context, which cannot start
     * an activity without it. If no installed app handles the URL, the exception is caught and
     * logged and the user sees nothing.
     */
    public void goToUrl(String url, Context ctx) {
        try{
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse(url));
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(rateIntent);
        }catch(ActivityNotFoundException e) {
            Log.e(TAG,"Action neni nalezena");
        }
    }

    /**
     * Empty hook, called from onResume with the current premium flag.
     */
    protected void handlePremiumState(boolean isPremiumUnlocked){
    }

    protected boolean isPremiumUnlocked(){
        boolean premiumUnlocked =  ConfigManager.getInstance().isPremiumUnlocked();
        return premiumUnlocked;
    }

    protected boolean isBillingTestFlow(){
        return false;
    }

    protected boolean getTestPremiumValue(){
        return true;
    }

    protected void setViewEnabled(View v, boolean enabled){
        setViewEnabled(v, enabled, true);
    }

    /**
     * With hasAlpha, a disabled view is drawn at 45% opacity and an enabled one at full opacity.
     */
    protected void setViewEnabled(View v, boolean enabled, boolean hasAlpha){
        v.setEnabled(enabled);
        if(hasAlpha){
            v.setAlpha(enabled ? 1.0f : 0.45f);
        }
    }

    /**
     * Recurses through nested groups but calls setEnabled only on leaf views; the ViewGroups
     * themselves keep their enabled state.
     */
    protected  void disableEnableControls(boolean enable, ViewGroup vg){
        for (int i = 0; i < vg.getChildCount(); i++){
            View child = vg.getChildAt(i);
            if (child instanceof ViewGroup){
                disableEnableControls(enable, (ViewGroup)child);
            } else {
                child.setEnabled(enable);
            }
        }
    }

    /**
     * Posted through runOnUiThread, so callers on any thread can use it.
     */
    protected void setTintToImageView(final int forcedColor,  final ImageView mImageView){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mutate() gives the wrapped drawable its own state, so drawables loaded from the
                // same resource for other views keep their colour.
                Drawable drawable = DrawableCompat.wrap(mImageView.getDrawable());
                if(Build.VERSION.SDK_INT >= 23){
                    DrawableCompat.setTint(drawable.mutate(), forcedColor);
                }else{
                    // Below API 23 the SRC_IN filter paints the colour wherever the image has
                    // pixels and keeps the image's transparency.
                    drawable.mutate().setColorFilter(forcedColor, PorterDuff.Mode.SRC_IN);
                }

                mImageView.setImageDrawable(drawable);
                mImageView.invalidate();
            }
        });
    }

}
