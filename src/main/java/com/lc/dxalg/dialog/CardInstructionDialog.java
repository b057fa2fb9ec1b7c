/*
 * Shows caller-supplied text, rendered as HTML, in a dialog that closes only through its close
 * image.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;

public class CardInstructionDialog extends BaseDialog implements View.OnClickListener {
    private TextView contentTv;

    public CardInstructionDialog(Context context,String content) {
        super(context);
        setContentView(R.layout.dialog_card_instruction_layout);
        contentTv = findViewById(R.id.dialog_cardcontent_tv);
        // Html.fromHtml turns tags in content into styled spans, so plain text shows as is and
        // markup such as <b> renders bold.
        contentTv.setText(Html.fromHtml(content));
        findViewById(R.id.dialog_card_instruction_close_img).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.dialog_card_instruction_close_img){
            dismiss();
        }
    }
}
