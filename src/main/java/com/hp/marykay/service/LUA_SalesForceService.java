/*
 * Exposes Salesforce login and token access to Lua scripts, with _LUA_-prefixed wrappers and
 * luamethod-tagged methods. The constructor needs a MaryKayActivity context, from which it takes a
 * SalesforceActivityDelegate. loginIfRequired keeps the Lua callback in a static field and, on the
 * UI thread, selects or adds the login server from a resource URL before starting the delegate's
 * login. When the delegate reports success, the Marketing Cloud profile id is set for each
 * authenticated user, the callback runs and the pending callback is cleared. loginOnResume and a
 * failed getAccessToken both restart the login with that pending callback.
 */
package com.hp.marykay.service;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.hp.eos.android.context.RuntimeContext;
import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.android.service.IService;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.LuaFunction;
import com.hp.marykay.MaryKayActivity;
import com.hp.marykay.R;
import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.config.LoginServerManager;
import com.salesforce.androidsdk.ui.SalesforceActivityDelegate;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener;

import java.util.List;

public class LUA_SalesForceService extends AbstractLuaTableCompatible implements IService {
    Context context;
    /**
     * Static reference to the most recently constructed instance.
     */
    public static LUA_SalesForceService service;
    private final
    SalesforceActivityDelegate delegate ;
    boolean loginInited =false;
    

    /**
     * The cast throws ClassCastException if the context is not a MaryKayActivity.
     */
    public LUA_SalesForceService(Context context) {
        MaryKayActivity activity = (MaryKayActivity) context;
        this.delegate=activity.getDelegate();
        this.context = context;
        service = this;
        // lastcallback is static, so creating a new instance drops any login callback still
        // pending from an earlier one.
        lastcallback = null;
    }

    static final String TAG = "LUA_SalesForceService";

    /**
     * Non-null means a login was started whose success callback has not run yet; loginOnResume
     * relies on this.
     */
    static LuaFunction lastcallback;


    @Override
    public boolean singleton() {
        // Returning true marks this service as a singleton for the host framework.
        return true;
    }

    /*luamethod
    *title:系统登陆
    *param:callback:Function:回调函数(登陆成功后的回调)
    *tags:mc.login
    */
    public void loginIfRequired(LuaFunction callback){
        lastcallback = callback;
        loginInited = false;
        Log.i(TAG,"set loginInited "+loginInited);
        ((MaryKayActivity)this.context).runOnUiThread(
              new Runnable(){
                  @Override
                  public void run() {
                      // The login server is looked up by this resource URL on every call, so
                      // changing the resource redirects login.
                      String loginURL = context.getResources().getString(R.string.loginUrlSF);
                      LoginServerManager.LoginServer theServer = null;
                      LoginServerManager loginServerManager = SalesforceSDKManager.getInstance().getLoginServerManager();
                      theServer = loginServerManager.getLoginServerFromURL(loginURL);
                      // An unknown URL is registered as a custom server named "name"; a known one
                      // is selected instead.
                      if(theServer == null) {
                          loginServerManager.addCustomLoginServer("name",loginURL);
                      } else {
                          loginServerManager.setSelectedLoginServer(theServer);
                      }
                      // The callback's success() finishes the flow below once the delegate reports
                      // a successful login.
                      delegate.onResume(true, new SalesforceActivityDelegate.SuccessLoginCallBack(){

                          @Override
                          public void success() {

                              List<UserAccount> accounts = null;
                              UserAccountManager userAccountMgr = SalesforceSDKManager.getInstance().getUserAccountManager();
                              accounts = userAccountMgr.getAuthenticatedUsers();
                              // With no authenticated users the loop does nothing and the Lua
                              // callback still runs.
                              for(UserAccount ua : accounts) {
                                  try {
                                      //登陆完成后,设置id信息.
                                      SFMCSdk.requestSdk(
                                              new SFMCSdkReadyListener() {
                                                  @Override
                                                  public void ready(@NonNull SFMCSdk sdk) {
                                                      // Each account's admin preference
                                                      // "contact_system_id" becomes the profile id; with
                                                      // several accounts, whichever ready() runs last sets
                                                      // the final value.
                                                      sdk.identity.setProfileId(SalesforceSDKManager.getInstance().getAdminSettingsManager().getPrefs(ua).get("contact_system_id"));
                                                  }
                                              }
                                      );

                                      // The try only covers scheduling the request; ready() runs
                                      // later, so an error inside it is not caught here.
                                      Log.i(TAG,"contact_system_id set ok");
                                  }catch (Throwable e){
                                      Log.e(TAG,"contact_system_id set error "+e);
                                  }
                              }
                              // The callback runs before OSUtils.unref releases it, and
                              // lastcallback is cleared so loginOnResume will not repeat a
                              // finished login.
                              callback.executeWithoutReturnValue();
                              lastcallback = null;
                              OSUtils.unref(callback);

                          }

                      }) ;



                  }
              }
      );

    }
    /**
     * 在onresume的时候如果没有登陆,进行登陆
     * */
    public void loginOnResume(){
        // The login restarts only when a callback is pending; otherwise the call just logs.
        if(lastcallback!=null){
            this.loginIfRequired(lastcallback);
        }else{
            Log.i(TAG,"call loginOnResume no callback");
        }
    }





    public String _LUA_getAccessToken(){
        return this.getAccessToken();
    }
    /**
     * Any Throwable, such as having no current user, restarts the pending login and makes the
     * method return "" rather than null.
     */
    public String getAccessToken(){
       try {
         return
                 SalesforceSDKManager.getInstance().getUserAccountManager().getCurrentUser().
                         getAuthToken();
       }catch (Throwable  r){
           Log.i(TAG,"getAccessToken error");
           loginOnResume();

       }
       return "";
    }


    public String getRefreshToken() {
        UserAccount currentUser = null;
        String refreshToken = null;

        UserAccountManager mgr = SalesforceSDKManager.getInstance().getUserAccountManager();
        // The cached user is tried first, then getCurrentUser. The permission request runs later
        // on the UI thread and does not delay this method. If both lookups return null, there is
        // no token and null is returned.
        currentUser = mgr.getCachedCurrentUser();
        if (currentUser == null) {
            Log.e(TAG, "getCachedCurrentUser() is null");
            currentUser = mgr.getCurrentUser();
            // The current activity is dereferenced directly, so a null activity here throws.
            Activity activity = RuntimeContext.getCurrentActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Request code 1 is what the activity's permission result handler receives for
                    // this request.
                    ActivityCompat.requestPermissions(
                            RuntimeContext.getCurrentActivity(),
                            new String[] {
                                    Manifest.permission.GET_ACCOUNTS,
                                    Manifest.permission.READ_CONTACTS },
                            1);
                }
            });
        }
        Log.e(TAG, "Users: " + mgr.getAuthenticatedUsers());
        if (currentUser != null) {
            refreshToken = currentUser.getRefreshToken();
        }
        return refreshToken;
    }
    public String _LUA_getRefreshToken(){
        return getRefreshToken();
    }

    public void logout(){
        // The client manager's account is removed before the SDK logout runs for the user account
        // manager's current account.
        SalesforceSDKManager.getInstance().getClientManager().removeAccounts(new Account[] {
                SalesforceSDKManager.getInstance().getClientManager().getAccount() });
        SalesforceSDKManager sdkManager = SalesforceSDKManager.getInstance();
        UserAccountManager accountManager = sdkManager.getUserAccountManager();
        Account currentAccount = accountManager.getCurrentAccount();
        // The context is cast to Activity because logout needs an activity.
        sdkManager.logout(currentAccount, (Activity) context, true);

    }
}
