/*
 * Checks how the contact-centre board's view model orders supervised agents and tracks a queue's
 * ringing callers. The test passes a rotated list to orderAgentsBy for each header and arrow,
 * waits on the main looper for the sorted list, and compares it with the expected order; the board
 * then reports the last order chosen. The same board then gets a caller's join and abandon events,
 * and must first add, then drop, the ringing call on its one agent's peer.
 */
package com.valrivio.fuzeapp.ui.fuzecc.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.valrivio.fuzeapp.domain.model.medusa.MedusaEvent;
import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser;
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCQueueDetailsFragment.OrderBy;
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.CCQueueDetailViewModel.Order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactCenterViewModelTest {

    @Test
    public void ordersAgentsByEachOrderAscendingAndDescending() throws Exception {
        SupervisedUser ann = user("ann", 9, false, 500);
        // Bob is capitalised and paused. AGENTS puts him between ann and cid, so names compare
        // without case, and STATUS puts him after both.
        SupervisedUser bob = user("Bob", 10, true, 100);
        SupervisedUser cid = user("cid", 2, false, 50);
        ContactCenterViewModel board = new ContactCenterViewModel();

        // DESC is the board's default arrow (top-down): names A to Z, fewest calls first, earliest
        // time in status first, best status first.
        assertOrder(board, OrderBy.AGENTS, Order.DESC, ann, bob, cid);
        assertOrder(board, OrderBy.AGENTS, Order.ASC, cid, bob, ann);
        // Calls compare as numbers, giving 2, 9, 10; compared as text, 10 would come before 9.
        assertOrder(board, OrderBy.CALLS, Order.DESC, cid, ann, bob);
        assertOrder(board, OrderBy.CALLS, Order.ASC, bob, ann, cid);
        assertOrder(board, OrderBy.CALL_TIME, Order.DESC, cid, bob, ann);
        assertOrder(board, OrderBy.CALL_TIME, Order.ASC, ann, bob, cid);
        // Status: available (longest idle first) before paused; ASC reverses both keys.
        assertOrder(board, OrderBy.STATUS, Order.DESC, cid, ann, bob);
        assertOrder(board, OrderBy.STATUS, Order.ASC, bob, ann, cid);
        assertEquals(new Pair<>(OrderBy.STATUS, Order.ASC), board.getSupervisedUsersListOrder());
        aCallerWhoHangsUpStopsRinging(board);
    }

    /** A caller waits in the queue (ringing for its agents), then hangs up before any agent takes him. */
    private static void aCallerWhoHangsUpStopsRinging(ContactCenterViewModel board) throws InterruptedException {
        // One user with one agent and one peer on the support queue lets ringingCalls read index 0
        // at each level, and it matches the queue named in the caller events.
        board.getSupervisedUsers().setValue(new ArrayList<>(Arrays.asList(user("ann", 1, false, 100))));
        String caller = "{\"id\":\"c7\",\"queueName\":\"support\",\"callerIdNum\":\"+15550102005\"}";
        board.onEvent(callerEvent("callerJoined", caller));
        settle();
        assertEquals(1, ringingCalls(board).size());
        board.onEvent(callerEvent("callerAbandoned", caller));
        settle();
        assertEquals(List.of(), ringingCalls(board));
    }

    private static List<?> ringingCalls(ContactCenterViewModel board) {
        return board.getSupervisedUsers().getValue().get(0).getAgents().get(0).getAttributes().getPeers().get(0).getRingingCalls();
    }

    /**
     * The event path names the support queue, the same queue as the agents that user builds.
     */
    private static MedusaEvent callerEvent(String type, String caller) {
        return new Gson().fromJson("{\"event\":{\"sender\":\"synapse\",\"path\":\"/tenants/mine/queues/support/callers\","
                + "\"event\":\"" + type + "\",\"content\":" + caller + "}}", MedusaEvent.class);
    }

    /**
     * Ten idles of the main looper with short sleeps give posted work about 200 ms of real time to
     * land before the assertions read the ringing calls.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void assertOrder(ContactCenterViewModel board, OrderBy by, Order order, SupervisedUser... expected)
            throws InterruptedException {
        // Clearing the value first lets the loop below tell the newly sorted list apart from the
        // previous one.
        board.getSupervisedUsers().setValue(null);
        // The input is the expected order rotated by one, so with three distinct users it never
        // already matches the order wanted.
        board.orderAgentsBy(new Pair<>(by, order), new ArrayList<>(Arrays.asList(expected[1], expected[2], expected[0])), false);
        for (int i = 0; i < 300 && board.getSupervisedUsers().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<SupervisedUser> sorted = board.getSupervisedUsers().getValue();
        assertEquals(by + " " + order, Arrays.asList(expected), sorted);
    }

    private static SupervisedUser user(String name, int calls, boolean paused, long idleStart) {
        String peer = "{\"status\":\"1\",\"paused\":" + paused + ",\"idleStartTime\":" + idleStart
                + ",\"calls\":[],\"ringingCalls\":[],\"loggedIn\":\"true\"}";
        String agent = "{\"id\":\"" + name + "-q\",\"type\":\"agents\",\"attributes\":{\"displayName\":\"" + name
                + "\",\"queueName\":\"support\",\"peers\":[" + peer + "]}}";
        return new Gson().fromJson("{\"userId\":\"" + name + "\",\"callsCompleted\":" + calls
                + ",\"idleStartTime\":" + idleStart + ",\"agents\":[" + agent + "]}", SupervisedUser.class);
    }
}
