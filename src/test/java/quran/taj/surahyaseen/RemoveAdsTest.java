/*
 * Checks the remove-ads purchase against the stub BillingClient, whose purchase flows end
 * cancelled unless completeNextPurchaseForTest was called first. The remove-ads key in prefs reads
 * "0" or "1", and a LearnActivity built afterwards shows one banner child or none to match.
 */
package quran.taj.surahyaseen;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quran.taj.surahyaseen.Activities.LearnActivity;
import quran.taj.surahyaseen.Activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest extends AppTestBase {

    @Test
    public void purchaseEndsUnpaidAndTheAdsStay() throws Exception {
        InAppActivity inApp = Robolectric.buildActivity(InAppActivity.class).setup().get();
        click(inApp, R.id.forYearBtn);
        waitForToast("Purchase cancelled");
        // A cancelled flow leaves the key at "0", so the banner container keeps its one child.
        assertEquals("0", prefs().getKeyRemoveAds());
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) learn.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void completedPurchaseHidesThePanelAndEveryBanner() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Arms the stub so the flow the lifetime button starts answers OK with one purchase.
        BillingClient.completeNextPurchaseForTest();
        click(main, R.id.lifeTimeBtn);
        waitForToast("Ads removed");
        assertEquals("1", prefs().getKeyRemoveAds());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        // A fresh home screen hides the in-app panel once the key is "1".
        assertEquals(View.GONE, again.findViewById(R.id.inAppPanel).getVisibility());
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) learn.findViewById(R.id.banner_container)).getChildCount());
    }
}
