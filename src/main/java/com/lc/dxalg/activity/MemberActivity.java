/*
 * Lists the user's membership cards and lets them pick one, view its perks, read the card
 * instructions, open the gift list or go on to order the picked card. onAsyLayoutInit wires the
 * list and starts cardListGet, whose callback fills the adapter and records the card the user
 * already holds in card_id. Tapping a card stores its id and index in select_card_id and pos,
 * which the pay button then compares with card_id. The instruction text is fetched only on the
 * first help tap and kept in cardInstruction for later taps.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.basequick.VipCardAdapter;
import com.lc.dxalg.conn.MyVipCardListGet;
import com.lc.dxalg.conn.VipCardInstructionGet;
import com.lc.dxalg.dialog.CardInstructionDialog;
import com.lc.dxalg.dialog.CardVipGiftDialog;
import com.lc.dxalg.entity.VipCardInstructionResult;
import com.lc.dxalg.entity.VipCardItem;
import com.lc.dxalg.entity.VipCardResult;
import com.lc.dxalg.entity.VipGoodsItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

//超级会员
public class MemberActivity extends BaseActivity implements View.OnClickListener{
    private List<VipGoodsItem> goods;
    @BoundView(R.id.vip_card_recyclerView)
    private RecyclerView recyclerView;
    @BoundView(R.id.vip_title_tv)
    private TextView titleTv;
    @BoundView(value = R.id.vip_gift_img,isClick = true)
    private ImageView giftImg;
    @BoundView(value = R.id.vip_help_img,isClick = true)
    private ImageView helpImg;
    @BoundView(value = R.id.vip_pay_img,isClick = true)
    private ImageView vipPayImg;
    private ImageView emptyImg;
    private TextView emptyTv;
    private View emptyView;
    private VipCardAdapter vipCardAdapter;
    private CardVipGiftDialog giftDialog;
    private CardInstructionDialog instructionDialog;
    /**
     * Empty until the instruction request succeeds; onClick treats "" as "not fetched yet".
     */
    private String cardInstruction;
    /**
     * Id of the card the user already holds, from member_status; "" when they hold none.
     */
    private String card_id;
    /**
     * Id of the card the user tapped; pos holds the same card's adapter index, and both are set
     * together in the item click handler.
     */
    private String select_card_id;
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The async content view calls onAsyLayoutInit after inflation, so the bound views are
        // first usable there, not here.
        setContentViewAsy(R.layout.activity_member_layout);
    }

    public MemberActivity() {
        goods = new ArrayList<>();
        // Starting these at "" lets the equals("") checks in onClick and the list callback run
        // before any data arrives.
        cardInstruction = "";
        card_id = "";
        select_card_id = "";
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("超级会员");
        // Inflated once and reused as the adapter's empty view whenever the list comes back empty
        // or fails.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout,null);
        emptyTv = (TextView)emptyView.findViewById(R.id.empty_data_message_tv);
        emptyImg = (ImageView)emptyView.findViewById(R.id.empty_data_message_img);
        emptyTv.setText("暂无会员卡～");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        vipCardAdapter = new VipCardAdapter(context,new ArrayList<>());
        recyclerView.setAdapter(vipCardAdapter);
        vipCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_vip_more_tv:
                        VipCardItem item = (VipCardItem) vipCardAdapter.getData().get(position);
                        // Turns the stored discount into a multiplier, e.g. "8" becomes 8 * 0.1
                        // and is shown as "0.8".
                        String discount = String.valueOf(Double.valueOf(item.discount)*0.1);
                        giftDialog = new CardVipGiftDialog(context,item.card_title+"福利",discount,item.goods);
                        giftDialog.show();
                        break;
                    case R.id.item_vip_card_layout:
                        // Clears every item's flag first so that only the tapped card is marked
                        // selected after the refresh.
                        for (int i=0;i<vipCardAdapter.getData().size();i++){
                            VipCardItem vipCardItem = (VipCardItem) vipCardAdapter.getData().get(i);
                            vipCardItem.isSelete = false;
                        }
                        pos = position;
                        select_card_id = ((VipCardItem)vipCardAdapter.getData().get(position)).card_id;
                        VipCardItem vipCardItem = (VipCardItem) vipCardAdapter.getData().get(position);
                        vipCardItem.isSelete = true;
                        vipCardAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // The list request needs the adapter and emptyView set above, since its callback writes
        // into both.
        cardListGet.execute();
    }

    private VipCardInstructionGet instructionGet = new VipCardInstructionGet(new AsyCallBack<VipCardInstructionResult>() {
        @Override
        public void onSuccess(String toast, int what, VipCardInstructionResult o) throws Exception {
            // Only a 200 result is cached and shown; any other code leaves cardInstruction empty,
            // so the next help tap asks the server again.
            if (o.code==200){
                cardInstruction = o.data.content;
                instructionDialog = new CardInstructionDialog(context,o.data.content);
                instructionDialog.show();
            }else {
                ToastUtils.showShort("暂无会员卡说明哦~");
            }
        }
    });

    private MyVipCardListGet cardListGet = new MyVipCardListGet(new AsyCallBack<VipCardResult>() {
        @Override
        public void onSuccess(String toast, int what, VipCardResult o) throws Exception {
            if (o.code==200){
                // An empty list clears the adapter and shows the "no cards" view instead of an
                // empty list.
                if (o.data.size()>0){
                    vipCardAdapter.setNewData(o.data);
                }else {
                    vipCardAdapter.setNewData(null);
                    vipCardAdapter.setEmptyView(emptyView);
                }
                // A null member_status means the user holds no card, so no item is marked and the
                // title shows the non-member text.
                if (o.member_status==null){
                    titleTv.setText(getResources().getString(R.string.not_vip));
                }else {
                    // When a held card id is present, the first adapter item with that id is
                    // flagged isVip and the loop stops there.
                    if (!o.member_status.card_id.equals("")) {
                        card_id = o.member_status.card_id;
                        for (int i=0;i<o.data.size();i++){
                            if (o.member_status.card_id.equals(vipCardAdapter.getData().get(i).card_id)){
                                vipCardAdapter.getData().get(i).isVip = true;
                                break;
                            }
                        }
                        vipCardAdapter.notifyDataSetChanged();
                    }
                    titleTv.setText(getResources().getString(R.string.is_vip));
                }
            }else {
                ToastUtils.showShort(o.message);
                vipCardAdapter.setNewData(null);
                vipCardAdapter.setEmptyView(emptyView);
            }
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.vip_help_img:
                // First tap fetches the text over the network; later taps build the dialog from
                // the cached string.
                if (cardInstruction.equals("")) {
                    instructionGet.execute();
                }else {
                    instructionDialog = new CardInstructionDialog(context,cardInstruction);
                    instructionDialog.show();
                }
                break;
            case R.id.vip_gift_img:
                startActivity(new Intent(context,MyGiftListActivity.class));
                break;
            case R.id.vip_pay_img:
                // Paying needs a selected card; with none chosen the user is prompted and nothing
                // opens.
                if (select_card_id.equals("")){
                    ToastUtils.showShort("请选择会员卡");
                    return;
                }
                // A user holding no card may order whichever card is selected; the entry at pos is
                // passed as "card_item".
                if (card_id.equals("")||select_card_id.equals("")){
                    startActivity(new Intent(context,VipConfirmOrderActivity.class).putExtra("card_item",vipCardAdapter.getData().get(pos)));
                }else {
                    // Ordering the card the user already holds is refused with a toast naming it;
                    // any other card goes to the order screen.
                    if (card_id.equals(select_card_id)){
                        ToastUtils.showShort("您已开通了"+vipCardAdapter.getData().get(pos).card_title+",请勿重复开通");
                    }else {
                        startActivity(new Intent(context,VipConfirmOrderActivity.class).putExtra("card_item",vipCardAdapter.getData().get(pos)));
                    }
                }
                break;
        }
    }
}
