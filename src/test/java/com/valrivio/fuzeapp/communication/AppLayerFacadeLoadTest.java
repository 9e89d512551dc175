package com.valrivio.fuzeapp.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrivio.fuzejni.FuzeJni;
import com.valrivio.fuzejni.ShadowAppLayerJNI;
import com.valrivio.fuzejni.ShadowApplication;
import com.valrivio.fuzemeeting.jni.application.IApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLayerFacadeLoadTest {

    /**
     * The Application's onCreate loads the app layer through AppLayerFacade.loadApplayer. Its
     * APP_LAYER_LOADED event is what makes FuzeManager subscribe to the application's events.
     */
    @Test
    public void applicationStartLoadsTheAppLayer() {
        assertTrue(AppLayerFacade.isLoaded());
        assertTrue(ShadowAppLayerJNI.isJniInitialized());
        assertEquals("", ShadowApplication.getSipAudioAddress());
        // The default environment is LIVE.
        assertEquals(IApplication.ServerEnvironments.ServerEnvironmentLive.swigValue(),
                ShadowApplication.getServerEnvironment());
        assertTrue(FuzeJni.subscriberCount(FuzeJni.APPLICATION) > 0);
    }
}
