package com.valrivio.fuzeapp.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.domain.model.warden.WardenOptions;
import com.valrivio.fuzeapp.domain.type.warden.Mode;
import com.valrivio.fuzeapp.domain.type.warden.OriginName;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class WardenOptionsReplyTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void renamedFieldsOfTheReplyReachTheModel() throws Exception {
        // The stand-in answers {"data":{"options":[{"mode":"basic","optionId":1,"originName":"portal"}]}}.
        FuzeResponse<WardenOptions> reply =
                NetworkManager.getInstance().getWardenService().getAuthenticationOptions("ann@example.com");

        WardenOptions.WardenOption basic = reply.getData().getWardenOption(Mode.BASIC);
        assertEquals(1, basic.getOptionId());
        assertEquals(OriginName.PORTAL, basic.getOriginName());
        assertNull(reply.getData().getWardenOption(Mode.DELEGATED));
    }
}
