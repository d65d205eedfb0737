/*
 * Plain JUnit checks, without Robolectric, of the model getters the screens display. They cover
 * remaining time worked out from an expiry timestamp or taken from a stored count, the emoji and
 * label for each plan type, notification icons and read state, and badge labels. The helpers fill
 * every constructor argument the tests do not care about with fixed values.
 */
package com.ixlarel.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixlarel.social.data.models.Notification;
import com.ixlarel.social.data.models.Plan;
import com.ixlarel.social.data.models.PlanDetail;
import com.ixlarel.social.data.models.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/** The model rules the screens rest on: time left, plan types, notification icons, badges. */
public class ModelRulesTest {

    /**
     * Gives the UTC time the given number of seconds from now, in the "yyyy-MM-dd HH:mm:ss" form
     * actualSecondsLeft reads. For example, utcIn(600) is ten minutes ahead.
     */
    private static String utcIn(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }

    /**
     * Only type, expiresAt and secondsLeft vary; capacity 4, one joined and "active" are fixed.
     */
    private static Plan plan(String type, String expiresAt, int secondsLeft) {
        return new Plan(1, type, "t", 0, 0, 4, 1, "active", expiresAt, "", "", 0, 0, secondsLeft,
                false, false, null);
    }

    private static PlanDetail detail(String expiresAt, int secondsLeft) {
        return new PlanDetail(1, "jugar", "t", 4, 1, secondsLeft, expiresAt, 0, "", null, false,
                java.util.Collections.emptyList(), null);
    }

    @Test
    public void secondsLeftComesFromTheExpiryOnlyWithinADay() {
        // The whole-second format drops the milliseconds, and time passes before the call, so ten
        // minutes ahead reads somewhat under 600 s; the test accepts 590 to 600.
        long ahead = plan("", utcIn(600), 7).actualSecondsLeft();
        assertTrue("expiry 10 min ahead: " + ahead, ahead > 590 && ahead <= 600);
        // An empty or unparseable expiry returns the stored 7 unchanged.
        assertEquals(7, plan("", "", 7).actualSecondsLeft());
        assertEquals(7, plan("", "mañana", 7).actualSecondsLeft());
        // An expiry already past, or one two days ahead, is also ignored in favour of the stored
        // value.
        assertEquals(7, plan("", utcIn(-60), 7).actualSecondsLeft());
        assertEquals(7, plan("", utcIn(2 * 86400), 7).actualSecondsLeft());

        long detailAhead = detail(utcIn(3600), 9).actualSecondsLeft();
        assertTrue("detail 1 h ahead: " + detailAhead, detailAhead > 3590 && detailAhead <= 3600);
        assertEquals(9, detail("", 9).actualSecondsLeft());
        // A malformed date falls back to the stored 9, just as an empty one does.
        assertEquals(9, detail("2024-13-45", 9).actualSecondsLeft());
        assertEquals(9, detail(utcIn(-5), 9).actualSecondsLeft());
        // 90000 s is 25 hours, just over a day, so the stored 9 wins here too.
        assertEquals(9, detail(utcIn(90000), 9).actualSecondsLeft());
    }

    @Test
    public void planTypesHaveEmojiAndLabel() {
        assertEquals("🍻", plan("tomar_algo", "", 0).getTypeEmoji());
        assertEquals("Tomar algo", plan("tomar_algo", "", 0).getTypeLabel());
        assertEquals("🎮", plan("jugar", "", 0).getTypeEmoji());
        assertEquals("Pasear", plan("pasear", "", 0).getTypeLabel());
        // An unknown type falls back to the pin emoji and the label "Otro".
        assertEquals("📌", plan("cine", "", 0).getTypeEmoji());
        assertEquals("Otro", plan("cine", "", 0).getTypeLabel());
    }

    @Test
    public void notificationIconsAndReadState() {
        assertEquals("🙌", new Notification(1, "user_joined", "", "", null).getIcon());
        assertEquals("🔥", new Notification(1, "new_plan", "", "", null).getIcon());
        assertEquals("🎉", new Notification(1, "plan_full", "", "", null).getIcon());
        // An empty notification type gets the bell icon.
        assertEquals("🔔", new Notification(1, "", "", "", null).getIcon());
        assertFalse(new Notification(1, "new_plan", "", "", null).isRead());
        // A notification counts as read only when its last argument, a timestamp string, is
        // non-null.
        assertTrue(new Notification(1, "new_plan", "", "", "2026-01-01 10:00:00").isRead());
    }

    @Test
    public void badgesHaveLabelsAndUnknownOnesNone() {
        assertEquals("Habitual", new User(1, "a", 20, "", null, "active", 0, "").getBadgeLabel());
        assertEquals("Muy activo", new User(1, "a", 20, "", null, "very_active", 0, "").getBadgeLabel());
        assertEquals("Organizador Top ⭐", new User(1, "a", 20, "", null, "top_organizer", 0, "").getBadgeLabel());
        // Unknown and null badges give no label at all rather than a default.
        assertNull(new User(1, "a", 20, "", null, "gold", 0, "").getBadgeLabel());
        assertNull(new User(1, "a", 20, "", null, null, 0, "").getBadgeLabel());
    }
}
