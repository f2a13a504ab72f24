/*
 * Checks that sendEventBusMessage maps the TYPE_GET_USER_INFO request type to
 * FetchUserProfileEventBus and posts it sticky. It also checks that the stored message gives back
 * the same status and payload through the EventBusUtils readers.
 */
package tech.veldenix.projectx.eventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.veldenix.projectx.utils.EventBusUtils;

/**
 * A reply's request type reaches its event class, which carries the status and payload envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusDeliveryTest {

    @Test
    public void aReplyIsPostedStickyToItsEventWithItsEnvelope() {
        EventBusUtils.sendEventBusMessage("TYPE_GET_USER_INFO", "EVENTBUS_SUCCESS", "{\"a\":1}");
        // removeStickyEvent returns null when nothing was posted, so this proves the post and also
        // clears it from the default bus.
        assertNotNull(EventBus.getDefault().removeStickyEvent(FetchUserProfileEventBus.class));
        String message = FetchUserProfileEventBus.getMessage();
        assertEquals("EVENTBUS_SUCCESS", EventBusUtils.getStatusFromEventBusMessage(message));
        assertEquals("{\"a\":1}", EventBusUtils.getPayloadFromEventBusMessage(message));
    }
}
