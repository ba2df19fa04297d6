/*
 * Serves as the static bridge the JS game layer calls into; results go back with
 * ExportJavaFunction.CallBackToJS under the calling method's name. It also runs a loading watchdog
 * that hides the splash once progress updates stop, and sends each Umeng event at most once per
 * process. Most calls go through myApp or MainActivity.myMainActivity, so those must be set first.
 */
package prinoRio;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import demo.AdApplication;
import demo.JSBridge;
import demo.MainActivity;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

public class ApkManager {
    public static MainActivity myApp;
    public static Timer ApkTimer;
    public static Calendar calendars;
    private static boolean backBtnPress;
    private static Timer loadingTimer = new Timer();
    public static String TAG = "GameLog";
    /**
     * Returned unchanged to JS by CheckChannel; nothing here changes it.
     */
    private static int channelType = 1;
    /**
     * Timer ticks left before the splash is hidden; each positive progress report resets it to 5.
     */
    private static int loadingCountDown = 5;
    private static TimerTask loadWaitingTask;

    public static void CheckChannel() {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "CheckChannel", channelType);
    }

    public static void GetApplicationId() {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "GetApplicationId", myApp.getApplicationId());
    }

    public static void GetAppName() {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "GetAppName", myApp.getAppName());
    }

    public static void ExitGame() {
        myApp.exitMyself();
    }

    public static void PressBack() {
        // Back presses from JS are ignored while setBackBtnPress(true) is in effect.
        if (!backBtnPress) {
            myApp.PressBack();
        }
    }

    public static void LogFromGame(String msg) {
        Log.d(TAG, msg);
    }

    public static void ErrorFromGame(String msg) {
        Log.e(TAG, msg);

    }

    public static void setBackBtnPress(boolean btnPress) {
        backBtnPress = btnPress;
    }

    public static void ReportJSError(String error){
        myApp.reportJSError(error);
    }

    public static void setLoadingProgress(String progess){
        // A non-numeric string throws NumberFormatException before anything is forwarded.
        int pi = Integer.valueOf(progess);
        JSBridge.loading(pi);
        if(pi > 0){
            // Only one watchdog task runs; later reports just reset the countdown.
            if(loadWaitingTask == null){
                loadWaitingTask = new TimerTask() {
                    @Override
                    public void run() {
                        checkLoadingProgress();
                    }
                };
                // First tick after 500 ms, then every 200 ms. If reports stop once the task is
                // running, five ticks count 5 down to 0 and the sixth hides the view, about 1.2 s
                // after the last report.
                loadingTimer.schedule(loadWaitingTask,500,200);
            }

            loadingCountDown = 5;
        }
    }

    /**
     * Runs on the Timer's background thread, not the UI thread.
     */
    private static void checkLoadingProgress(){
        if(loadingCountDown > 0){
            loadingCountDown --;
        }else{
            loadWaitingTask.cancel();
            // Clearing the field lets a later positive progress report schedule a fresh task.
            loadWaitingTask= null;
            hideLoadingView();

        }
    }

    public static void hideLoadingView(){
        if(loadWaitingTask != null){
            loadWaitingTask.cancel();
        }
        // The Umeng once-only flag keeps repeated hides from reporting loadingComplete twice.
        updateUmengStat(UmengEvent.loadingComplete);
        JSBridge.hideSplash();
    }

    enum UmengEvent{
        openApp,startGame,loadingComplete
    }
    private static boolean updateOpenApp = false;
    private static boolean updateLoadingComplete = false;
    private static boolean updateStartGame = false;

    /**
     * Each event has its own flag. The first call sets it and sends the enum name as the Umeng
     * event id with myApp as context, and later calls return early.
     */
    private static void updateUmengStat(UmengEvent event){
        if(event == UmengEvent.openApp){
            if(updateOpenApp){
                return;
            }
            updateOpenApp = true;
        }else if(event == UmengEvent.startGame){
            if(updateStartGame){
                return;
            }
            updateStartGame = true;
        }else if(event == UmengEvent.loadingComplete){
            if(updateLoadingComplete){
                return;
            }
            updateLoadingComplete = true;
        }
        MobclickAgent.onEvent(myApp, event.name());

    }

    public static  void   updateUmengOpenApp(){
        updateUmengStat(UmengEvent.openApp);
    }

    public static void updateUmengStartGame(){
        updateUmengStat(UmengEvent.startGame);
    }

    public static void sendMsg(String cmd, String para){
        Log.d(TAG,"=sendMsg:" + cmd);
        if ("initSDK".equals(cmd)){
            Log.d(TAG,"=start init sdk...");
            // The order matters: consent is recorded first, MiMo init starts and its ready flag
            // comes back asynchronously, then the activity flag is set and startGame checks the
            // gate.
            MainActivity.myMainActivity.onUserAgreed();
            AdApplication.myAdAPP.initMiMoSDK();
            AdApplication.myAdAPP.alreadyInitMainActivity();
        }

        // Stays 0 for every command except loginStatus.
        int ret = 0;
        if("loginStatus".equals(cmd)){
            ret = MainActivity.myMainActivity.loginStatus;
            Log.d(TAG,"loginStatus=" + ret);
        }
        if("login".equals(cmd)){
            Log.d(TAG,"=login...");
            MainActivity.myMainActivity.miLogin();
        }
        // A reply is sent for every command, including unknown ones, always carrying ret.
        ExportJavaFunction.CallBackToJS(ApkManager.class, "sendMsg", ret);
    }


}
