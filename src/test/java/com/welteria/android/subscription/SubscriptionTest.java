/*
 * Tests of buying a subscription through InAppBillingService and registering it with the server.
 * Before each test the billing service owns nothing and has no buy to complete; a test then sets
 * an owned purchase or the token the next buy returns, and marks tokens paid on the server. A
 * registered purchase is checked three ways: the days left on the server's expiry, the app's
 * profile expiry lying in the future, and the paid drawing tools, seen as a 255-step red bar, a
 * hidden buy button and paid brush sizes that check without an offer.
 */
package com.welteria.android.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.android.vending.billing.InAppBillingService;
import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.services.subscription.SubscriptionProcessorService;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.main.MainActivity;
import com.welteria.android.ui.subscription.SubscriptionDialogFragment;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
  /**
   * One day in milliseconds, 86,400,000, the unit daysPaid rounds to.
   */
  private static final long DAY = TimeUnit.DAYS.toMillis(1);
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * These settings are static on InAppBillingService, so they are reset before every test to keep
   * one test's purchase out of the next.
   */
  @Before public void storeOwnsNothing() {
    InAppBillingService.setOwnedPurchase(null, null);
    InAppBillingService.completeNextBuy(null);
  }

  private static DrawActivity openDraw() {
    return Robolectric.buildActivity(DrawActivity.class,
        DrawActivity.createDraftIntent(RuntimeEnvironment.getApplication())).setup().get();
  }

  /** Days from now until the user's subscription ends on the server (0 without one). */
  private static long daysPaid(StoredUser user) {
    Date expires = TestApp.servers().user(user.id()).subscriptionExpires();
    // Rounds to whole days, so an expiry 29.98 days ahead counts as 30; a one-month purchase is
    // expected to give 30 and a twelve-month one 365.
    return expires == null ? 0 : Math.round((expires.getTime() - System.currentTimeMillis()) / (double) DAY);
  }

  private static boolean appHasPaidProfile() {
    Date expires = TestApp.get(UserProfileRepository.class).getUserData().profile.subscriptionExpires;
    // A missing expiry or one already past both count as unpaid.
    return expires != null && expires.after(new Date());
  }

  @Test public void buyingFromTheBrushPickerRegistersThePurchaseAndOpensThePaidTools() {
    StoredUser user = Shop.signedIn("Sue");
    DrawActivity draw = openDraw();
    Shop.tap(draw, R.id.draw_toolbar_button_select_brush_size);
    // Size 1 is a paid size, so with no subscription the tap opens the offer instead of selecting
    // the brush.
    Shop.brushOption(draw, 1).performClick(); // a paid size: the offer opens
    Shop.idle();
    SubscriptionDialogFragment offer = Shop.offer(draw);
    // the backend's ids, with the store's titles (here the ids) and prices (none)
    assertEquals(Arrays.asList("welteria_subscription_12_months | ", "welteria_subscription_1_month | "),
        Shop.products(offer));

    String token = "bought-" + user.id();
    // The next buy answers with this token, and the server already has it marked paid, so
    // registering it succeeds.
    InAppBillingService.completeNextBuy(token);
    TestApp.servers().markPurchasePaid(token);
    Shop.buy(offer, "welteria_subscription_1_month");
    // the store's purchase screen opens and answers with the purchase
    ShadowActivity.IntentForResult screen = Shadows.shadowOf(draw).getNextStartedActivityForResult();
    assertEquals(InAppBillingService.ACTION_PURCHASE, screen.intent.getAction());
    // The test hands the purchase intent back as its own result data with RESULT_OK, which the
    // activity must read as a completed purchase.
    Shadows.shadowOf(draw).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
    Shop.idle();
    // The offer must close once the purchase has come back.
    assertNull(Shop.offer(draw));

    // The purchase result must have started the processor service, which registers the token with
    // the server.
    Shop.runStarted(SubscriptionProcessorService.class);
    assertEquals(30, daysPaid(user));
    TestApp.await("paid profile in the app", SubscriptionTest::appHasPaidProfile);
    Shop.idle();
    Shop.brushOption(draw, 1).performClick();
    Shop.idle();
    assertTrue(Shop.brushOption(draw, 1).isChecked());
    assertNull(Shop.offer(draw));
    Shop.tap(draw, R.id.draw_toolbar_button_color);
    // 255 fine steps once paid, against 25 coarse steps while locked.
    assertEquals(255, Shop.redBar(draw).getMax());
    assertEquals(View.GONE, Shop.buyButton(draw).getVisibility());
  }

  @Test public void theStoreAnswersUnpaidSoTheBuyFailsAndTheToolsStayLocked() {
    StoredUser user = Shop.signedIn("Una");
    DrawActivity draw = openDraw();
    Shop.tap(draw, R.id.draw_toolbar_button_color);
    Shop.buyButton(draw).performClick();
    Shop.idle();
    // No buy has been set to complete here, so the store's answer carries no purchase and the app
    // must show its error dialog.
    Shop.buy(Shop.offer(draw), "welteria_subscription_12_months");

    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(alert.isShowing());
    assertEquals(context.getString(R.string.error_buying_subscription),
        Shadows.shadowOf(alert).getMessage().toString());
    // No processor service may have been started, and the server still holds no subscription.
    assertFalse(Shop.wasStarted(SubscriptionProcessorService.class));
    assertEquals(0, daysPaid(user));
    assertEquals(25, Shop.redBar(draw).getMax());
    assertEquals(View.VISIBLE, Shop.buyButton(draw).getVisibility());
  }

  @Test public void buyingWhatTheStoreAlreadyOwnsRegistersThatPurchase() {
    StoredUser user = Shop.signedIn("Owen");
    String token = "earlier-" + user.id();
    // The store already owns a twelve-month purchase, so buying it again registers that owned
    // token, giving 365 days.
    InAppBillingService.setOwnedPurchase("welteria_subscription_12_months", token);
    TestApp.servers().markPurchasePaid(token);
    DrawActivity draw = openDraw();
    Shop.tap(draw, R.id.draw_toolbar_button_color);
    Shop.buyButton(draw).performClick();
    Shop.idle();
    Shop.buy(Shop.offer(draw), "welteria_subscription_12_months");

    Shop.runStarted(SubscriptionProcessorService.class);
    assertEquals(365, daysPaid(user));
    TestApp.await("paid profile in the app", SubscriptionTest::appHasPaidProfile);
    Shop.idle();
    assertEquals(255, Shop.redBar(draw).getMax());
    assertEquals(View.GONE, Shop.buyButton(draw).getVisibility());
  }

  /** West of UTC, so an expiry read in the device's zone would come out later than sent. */
  @Test public void theMainScreenRegistersAPurchaseTheStoreStillOwnsWithTheExpiryTheServerSent() {
    TimeZone zone = TimeZone.getDefault();
    // GMT-10 is ten hours behind UTC; the saved default is restored in finally so later tests keep
    // the zone they expect.
    TimeZone.setDefault(TimeZone.getTimeZone("GMT-10"));
    try {
      StoredUser user = Shop.signedIn("Rex");
      String token = "owned-" + user.id();
      InAppBillingService.setOwnedPurchase("welteria_subscription_12_months", token);
      TestApp.servers().markPurchasePaid(token);

      // Just opening the main screen must start the processor service for the purchase the store
      // still owns.
      Robolectric.buildActivity(MainActivity.class).setup();
      Shop.runStarted(SubscriptionProcessorService.class);
      assertEquals(365, daysPaid(user));
      TestApp.await("paid profile in the app", SubscriptionTest::appHasPaidProfile);
      // sent to the second
      assertEquals(TestApp.servers().user(user.id()).subscriptionExpires().getTime() / 1000 * 1000,
          TestApp.get(UserProfileRepository.class).getUserData().profile.subscriptionExpires.getTime());
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  @Test public void aReceiptTheServerRefusedIsSentAgainOnTheNextStartAndThenForgotten() {
    StoredUser user = Shop.signedIn("Ria");
    String token = "unconfirmed-" + user.id();
    // The store owns a one-month purchase whose token the server has not yet marked paid.
    InAppBillingService.setOwnedPurchase("welteria_subscription_1_month", token);

    // consumed in the store, but the server has no payment for it yet
    Robolectric.buildActivity(MainActivity.class).setup();
    Shop.runStarted(SubscriptionProcessorService.class);
    // The server refused the receipt, so neither it nor the app's profile shows a subscription.
    assertEquals(0, daysPaid(user));
    assertFalse(appHasPaidProfile());

    // the store no longer owns it: only the kept token can register it
    TestApp.servers().markPurchasePaid(token);
    // On this start the app must send the kept token again, and now the server accepts it for 30
    // days.
    Robolectric.buildActivity(MainActivity.class).setup();
    Shop.runStarted(SubscriptionProcessorService.class);
    assertEquals(30, daysPaid(user));
    TestApp.await("paid profile in the app", SubscriptionTest::appHasPaidProfile);

    Robolectric.buildActivity(MainActivity.class).setup();
    Shop.idle();
    // After the accepted registration the token is forgotten: a third start runs no processor
    // service and the 30 days stay as they were.
    assertFalse(Shop.wasStarted(SubscriptionProcessorService.class));
    assertEquals(30, daysPaid(user));
    assertNotNull(TestApp.servers().user(user.id()).subscriptionExpires());
  }
}
