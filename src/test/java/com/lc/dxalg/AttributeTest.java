/*
 * Tests the goods attribute dialog on the details screen. The dialog has one choice per attribute
 * row, a count stepper, and cart, buy-now and rush buttons. After each tap the tests check the
 * requests the stub server received and the toast or intent that follows. Each test first writes
 * the server's answers, logs in as user 5 and opens the details screen. attributes() then taps a
 * button and expects the newest dialog to be the attribute dialog.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lc.dxalg.activity.ConfirmOrderActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.dialog.GoodAttributeDialog;
import com.lc.dxalg.dialog.ShareDialog;

import org.junit.Test;

import shop.server.ShopServer;

public class AttributeTest extends AppTest {

    private Dialog attributes(NormalGoodDetailsActivity details, int button) {
        click(details, button);
        Dialog dialog = dialog();
        assertTrue(dialog instanceof GoodAttributeDialog);
        return dialog;
    }

    /**
     * attr_gain answers price 13.00 and inventory 3. That makes 3 the count limit below, and every
     * price check here expects 13.00. my_balance is answered for the buy-now path.
     */
    private NormalGoodDetailsActivity details() throws Exception {
        json("shop_goods/view", GoodDetailsTest.DETAILS);
        json("shop_goods/attr_gain", "{\"code\":200,\"message\":\"ok\",\"data\":{\"price\":\"13.00\",\"inventory\":3,\"images\":\"\"}}");
        json("member_shopping_cart/cart_create", "{\"code\":200,\"message\":\"ok\"}");
        json("member/my_balance", "{\"code\":200,\"message\":\"ok\",\"data\":{\"balance\":\"50.00\"}}");
        login("5");
        return GoodDetailsTest.details(this);
    }

    @Test
    public void addToCartCarriesTheChosenAttributesAndCount() throws Exception {
        NormalGoodDetailsActivity details = details();
        View root = attributes(details, R.id.new_goodcar_addcar).getWindow().getDecorView();
        assertNull("the cart's and the rush's buttons hide", byText(root, "确定"));
        assertNull(byText(root, "抢购"));
        clickText(root, "绿");
        // Choosing one value sends no price query. attr_gain goes out only once the second row has
        // a choice too, with the values joined by a comma, as 绿,大 shows.
        assertNull(server.last("shop_goods/attr_gain"));
        clickText(root, "大");
        ShopServer.Request gain = server.last("shop_goods/attr_gain");
        assertEquals("8", gain.param("goods_id"));
        assertEquals("绿,大", gain.param("attr"));
        assertTrue(texts(root).contains("¥13.00"));
        // The count starts at 1, so two taps reach 3, which equals the inventory. A third tap is
        // then refused with the toast. The minus tap leaves 2, which the cart request carries as
        // number.
        click(root.findViewById(R.id.calculate_add));
        click(root.findViewById(R.id.calculate_add));
        assertEquals("3", text(root, R.id.calculate_number));
        click(root.findViewById(R.id.calculate_add));
        assertEquals("已达到该商品最大数量", toast());
        click(root.findViewById(R.id.calculate_minus));
        clickText(root, "加入购物车");
        ShopServer.Request cart = server.last("member_shopping_cart/cart_create");
        assertEquals("8", cart.param("id"));
        assertEquals("绿,大", cart.param("attr"));
        assertEquals("2", cart.param("number"));
        assertEquals("13.00", cart.param("price"));
        assertEquals("5", cart.param("user_id"));
        assertEquals("加入购物车成功", toast());
        // A new cart line goes through cart_create alone.
        assertNull(server.last("member_shopping_cart/cart_update"));
    }

    @Test
    public void buyNowOpensTheOrderWithTheCount() throws Exception {
        NormalGoodDetailsActivity details = details();
        View root = attributes(details, R.id.new_gooddetails_buynow).getWindow().getDecorView();
        clickText(root, "红");
        clickText(root, "小");
        // One plus tap raises the count from 1 to 2. Buy-now asks for user 5's balance before
        // starting the order screen with the goods id, the count and the price attr_gain returned.
        click(root.findViewById(R.id.calculate_add));
        clickText(root, "立即购买");
        assertEquals("5", server.last("member/my_balance").param("user_id"));
        Intent order = nextIntent(details, ConfirmOrderActivity.class);
        assertEquals("8", order.getStringExtra("goods_id"));
        assertEquals(2, order.getIntExtra("number", 0));
        assertEquals(13f, order.getFloatExtra("price", 0), 0.001);
    }

    @Test
    public void cartNeedsEveryAttribute() throws Exception {
        NormalGoodDetailsActivity details = details();
        View root = attributes(details, R.id.new_goodcar_addcar).getWindow().getDecorView();
        // Tapping the cart action with nothing chosen, and again with one row still open, only
        // shows the toast; no cart_create request is sent.
        click(root.findViewById(R.id.good_attribute_add_car));
        assertEquals("请选择属性", toast());
        clickText(root, "红");
        click(root.findViewById(R.id.good_attribute_add_car));
        assertEquals("请选择属性", toast());
        assertNull(server.last("member_shopping_cart/cart_create"));
    }

    @Test
    public void buyingBeforeTheDetailsHaveArrivedOpensNothing() throws Exception {
        // No shop_goods/view answer is written here, so the details have not arrived when buy-now
        // is tapped, and no attribute dialog may open.
        login("5");
        NormalGoodDetailsActivity details = GoodDetailsTest.details(this);
        click(details, R.id.new_gooddetails_buynow);
        assertFalse(dialog() instanceof GoodAttributeDialog);
    }

    @Test
    public void aRushGoodsStillBuysAsARushAfterSharing() throws Exception {
        // Only price_status changes from 1 to 2. The share dialog is opened and cancelled first,
        // and the buy dialog must still offer 抢购 after that.
        json("shop_goods/view", GoodDetailsTest.DETAILS.replace("\"price_status\":\"1\"", "\"price_status\":\"2\""));
        login("5");
        NormalGoodDetailsActivity details = GoodDetailsTest.details(this);
        click(details, R.id.good_details_other);
        click(dialog().findViewById(R.id.details_more_share));
        assertTrue(dialog() instanceof ShareDialog);
        click(dialog().findViewById(R.id.share_cancel));
        View root = attributes(details, R.id.new_goodcar_buynow).getWindow().getDecorView();
        assertNotNull(byText(root, "抢购"));
    }
}
