package com.valrivio.fuzeapp.ui.fuzecc.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.domain.model.call_queues.Agent;
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue;
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCQueueDetailsFragment.OrderBy;
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.CCQueueDetailViewModel.Order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A queue's agents ordered by the header a supervisor picks: calls as numbers (9 before 10), call
 * time by the time in the status column (the current call's start, or the idle start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class CCQueueDetailViewModelTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void ordersAgentsByCallsAndByCallTime() throws Exception {
        Agent ann = agent("ann", 9, null, 500);
        Agent bob = agent("bob", 10, 400L, 0);
        Agent cid = agent("cid", 2, null, 300);
        // A queue the back-end does not know: its agent fetch on creation empties the list.
        CallQueue queue = new Gson().fromJson("{\"id\":\"night\",\"attributes\":{\"queueName\":\"night\",\"description\":\"\","
                + "\"peers\":[" + new Gson().toJson(ann) + "]}}", CallQueue.class);
        CCQueueDetailViewModel detail = new CCQueueDetailViewModel(queue, Collections.emptyList());
        await(detail, Collections.emptyList());

        // DESC is the header's default arrow: fewest calls, earliest time first.
        assertOrder(detail, OrderBy.CALLS, Order.DESC, cid, ann, bob);
        assertOrder(detail, OrderBy.CALLS, Order.ASC, bob, ann, cid);
        assertOrder(detail, OrderBy.CALL_TIME, Order.DESC, cid, bob, ann);
        assertOrder(detail, OrderBy.CALL_TIME, Order.ASC, ann, bob, cid);
        assertEquals(new Pair<>(OrderBy.CALL_TIME, Order.ASC), detail.getAgentListOrder());
    }

    private static void assertOrder(CCQueueDetailViewModel detail, OrderBy by, Order order, Agent... expected)
            throws InterruptedException {
        detail.getQueue().getValue().getAttributes().setAgents(new ArrayList<>(Arrays.asList(expected[1], expected[2], expected[0])));
        detail.orderAgentsBy(new Pair<>(by, order));
        await(detail, Arrays.asList(expected));
        assertEquals(by + " " + order, Arrays.asList(expected), detail.getQueue().getValue().getAttributes().getAgents());
    }

    private static void await(CCQueueDetailViewModel detail, List<Agent> agents) throws InterruptedException {
        for (int i = 0; i < 300 && !agents.equals(detail.getQueue().getValue().getAttributes().getAgents()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** An agent with calls taken; on a call connected at callStart, or idle since idleStart. */
    private static Agent agent(String name, int calls, Long callStart, long idleStart) {
        String peer = "{\"status\":\"" + (callStart != null ? 2 : 1) + "\",\"paused\":false,\"idleStartTime\":" + idleStart
                + ",\"calls\":[" + (callStart != null ? "{\"connectTime\":" + callStart + "}" : "") + "]}";
        return new Gson().fromJson("{\"id\":\"" + name + "-night\",\"displayName\":\"" + name + "\",\"queueName\":\"night\","
                + "\"callsTaken\":" + calls + ",\"peers\":[" + peer + "]}", Agent.class);
    }
}
