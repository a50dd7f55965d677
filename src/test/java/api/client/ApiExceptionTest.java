/*
 * Checks that an ApiException built from a Status reports its code, with a message of the form
 * code, colon, space, status message; a Status with no message still gives the code and the
 * separator.
 */
package api.client;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiExceptionTest {
    @Test
    public void messageIsTheStatusCodeAndItsMessage() {
        ApiException withMessage = new StatusException(new Status(7, "Network error"));
        assertEquals("7: Network error", withMessage.getMessage());
        assertEquals(7, withMessage.getStatusCode());
        assertEquals("8: ", new ApiException(new Status(8)).getMessage());
    }
}
