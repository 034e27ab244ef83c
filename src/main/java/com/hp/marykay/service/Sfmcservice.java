/*
 * Lets Lua scripts set the Marketing Cloud profile id. setProfile passes its argument to the SDK
 * once the SDK is ready. singleton returns false, so the framework can create a separate instance
 * per use.
 */
package com.hp.marykay.service;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.android.service.IService;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener;

public class Sfmcservice extends AbstractLuaTableCompatible implements IService {
    Context context;
    static final String TAG = "sfmcservice";


    public Sfmcservice(Context context) {
        this.context = context;
    }

    /*luamethod
     *title:设置联系人ID
     *tags:Sfmcservice.setProfile
     *param:profileId:String:联系人ID
     << Sfmcservice.setProfile("")
     */
    public void setProfile(final  String profileId){
        // requestSdk defers the call until the SDK is ready, so setProfile may run before
        // configuration finishes. The final parameter lets the listener capture it.
        SFMCSdk.requestSdk(
                new SFMCSdkReadyListener() {
                    @Override
                    public void ready(@NonNull SFMCSdk sdk) {
                        Log.i(TAG,"setProfileId to "+profileId);
                        sdk.identity.setProfileId(profileId);

                    }
                }
        );
    }

    @Override
    public boolean singleton() {
        // Returning false means no shared instance is kept.
        return false;
    }
}
