/*
 * Robolectric tests for MainAct's payment tab against a BackendServer whose plan list is rewritten
 * before each login. One test reverses the served plans and checks that the tabs follow pc_order:
 * which item and price are selected, the won and yuan prices shown, and the plan passed to
 * PaymentDetailAct. The other serves no plans and checks that purchase is refused with a toast.
 * The server is stopped after each test.
 */
package kr.co.lanretra.pandavpntv.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.act.MainAct;
import kr.co.lanretra.pandavpntv.server.data.PaymentData;

/** The payment tab of MainAct: plans by device count and duration, the chosen plan's prices, purchase. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFragTest {
    /**
     * Started in openPaymentTab, so stopServer relies on each test having called it.
     */
    private BackendServer server;
    private MainAct main;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void plansAreOrderedByPcOrderAndTheChosenOneIsBought() throws Exception {
        // The server lists the plans last first: the tab order comes from pc_order alone.
        openPaymentTab(plans -> {
            JsonArray reversed = new JsonArray();
            for (int i = plans.size() - 1; i >= 0; i--) reversed.add(plans.get(i));
            return reversed;
        });
        // Once the plans load, the first item is selected by default; the view may not exist yet,
        // hence the null check.
        TestSupport.waitFor(() -> main.findViewById(R.id.payment_tab01_item01) != null
                && main.findViewById(R.id.payment_tab01_item01).isSelected());
        assertTrue(main.findViewById(R.id.payment_tab01_price).isSelected());
        assertEquals("9,900", text(R.id.payment_tab01_item01_won));
        assertEquals("58위안", text(R.id.payment_tab01_item01_we));

        // tab03 item02: the third duration (6 months) for two devices.
        main.findViewById(R.id.payment_tab03_item02).performClick();
        // Choosing tab03 item02 shows its prices in tab03 item01's fields and clears tab01's
        // selection.
        assertEquals("96,600", text(R.id.payment_tab03_item01_won));
        assertEquals("568위안", text(R.id.payment_tab03_item01_we));
        assertTrue(main.findViewById(R.id.payment_tab03_item02).isSelected());
        assertTrue(main.findViewById(R.id.payment_tab03_price).isSelected());
        assertFalse(main.findViewById(R.id.payment_tab01_item01).isSelected());
        assertFalse(main.findViewById(R.id.payment_tab01_price).isSelected());

        // tab04 item03 is the plan bought: 12 months, three devices, pc_idx 12.
        main.findViewById(R.id.payment_tab04_item03).performClick();
        assertEquals("253,900", text(R.id.payment_tab04_item01_won));
        main.findViewById(R.id.payment_purchase_btn).performClick();
        // The detail screen gets the chosen plan as the Serializable extra selectItem.
        Intent detail = nextStarted("PaymentDetailAct");
        PaymentData.Payment plan = (PaymentData.Payment) detail.getSerializableExtra("selectItem");
        assertEquals("12개월 3대", plan.getPc_name());
        assertEquals("12", plan.getPc_idx());
    }

    @Test
    public void withoutPlansPurchaseAsksForOne() throws Exception {
        openPaymentTab(plans -> new JsonArray());
        TestSupport.waitFor(() -> main.findViewById(R.id.payment_purchase_btn) != null);
        // The server's "N" for the plan list (no plans) shows nothing and selects nothing.
        Thread.sleep(500);
        TestSupport.waitFor(() -> true);
        assertFalse(main.findViewById(R.id.payment_tab01_item01).isSelected());
        main.findViewById(R.id.payment_purchase_btn).performClick();
        assertEquals("구매할 이용권을 선택해 주세요.", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the server on a copy of its seed with the plans changed, logs in and opens the payment tab. */
    private void openPaymentTab(java.util.function.UnaryOperator<JsonArray> plans) throws Exception {
        // The plans operator is applied to the seed's plan list before the server starts.
        server = TestSupport.startServer("plans", plans);
        main = Robolectric.buildActivity(MainAct.class, TestSupport.login(server, "tester", "test1234")).setup().get();
        // main_menu_04 opens the payment tab.
        main.findViewById(R.id.main_menu_04).performClick();
    }

    /**
     * Drains started activities until one whose class name ends in ".simpleName"; earlier ones are
     * dropped. The one-slot array lets the lambda hand back the match.
     */
    private Intent nextStarted(String simpleName) {
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("." + simpleName)) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
