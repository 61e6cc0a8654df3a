/*
 * Robolectric tests of the money forms' input rules: the withdraw amount field's key-by-key
 * filtering, the validation dialogs of the add-bank-card and recharge forms, and refused
 * withdrawals. keys drives a field one character at a time so the field's filters judge every
 * keystroke, and submitFor taps a form's submit button, waits, reads the dialog message and closes
 * the dialog. Each signing-in test uses its own phone number with AppDriver.signIn, and the form
 * tests change one field per submit so that each dialog checks a single rule.
 */
package com.sellavan.stock;

import static com.sellavan.stock.AppDriver.pump;
import static com.sellavan.stock.MoneyJobsTest.ID_CARD;
import static com.sellavan.stock.MoneyJobsTest.dialogText;
import static com.sellavan.stock.MoneyJobsTest.pickFirstBank;
import static com.sellavan.stock.MoneyJobsTest.tap;
import static com.sellavan.stock.MoneyJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.SpannableString;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.view.activity.AddBankcardActivity;
import com.sellavan.stock.view.activity.RechargeActivity;
import com.sellavan.stock.view.activity.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoneyRulesTest {

    /** Types keys one by one at the cursor, as a keyboard does. */
    static String keys(EditText field, String keys) {
        // '<' stands for backspace and removes the character just before the selection end; any
        // other character is inserted at the selection end, so the field's filters see it as a
        // typed key.
        for (char c : keys.toCharArray()) {
            if (c == '<') {
                int end = field.getSelectionEnd();
                field.getText().delete(end - 1, end);
            } else {
                field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
            }
        }
        // Returns the whole text after all keys, so each assertion sees the field's running state
        // and not just the last key.
        return field.getText().toString();
    }

    /** Taps submit and returns the dialog's message, the dialog then closed. */
    static String submitFor(Activity a, int submit) {
        tap(a.findViewById(submit));
        // The wait lets the form's checks, and any server round trip, finish before the dialog is
        // looked up.
        pump(800);
        String msg = dialogText(R.id.tv_msg_text);
        // Closing the dialog through its positive button means the next submitFor reads the dialog
        // from its own submit and not this one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        return msg;
    }

    @Test
    public void withdrawAmountTakesOnlyMoneyWithTwoDecimals() {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        EditText amount = (EditText) withdraw.findViewById(R.id.et_withdraw_amount);
        // Traced: on an empty field a leading '.', a letter and '-' are all dropped; then "05"
        // keeps only "0", because a digit after a lone zero is refused; ".5." gives "0.5", since a
        // second dot is dropped; "67" adds only "6", because a third decimal is refused.
        assertEquals("", keys(amount, ".a-"));
        assertEquals("0", keys(amount, "05"));
        assertEquals("0.5", keys(amount, ".5."));
        assertEquals("0.56", keys(amount, "67"));
        // Four backspaces empty "0.56" before the "1". In "20.059" the "9" would be a third
        // decimal and is dropped, giving "120.05". Two backspaces then leave "120.". Finally the
        // cursor moves to index 1 and a "3" typed there gives "1320.": digits are still accepted
        // in the integer part once a dot exists.
        assertEquals("1", keys(amount, "<<<<1"));
        assertEquals("120.05", keys(amount, "20.059"));
        assertEquals("120.", keys(amount, "<<"));
        amount.setSelection(1);
        assertEquals("1320.", keys(amount, "3"));
    }

    @Test
    public void addBankCardRefusesBadEntriesWithItsDialogs() throws Exception {
        String phone = "13830000011";
        AppDriver.signIn(phone, "abc123");
        AddBankcardActivity add = Robolectric.buildActivity(AddBankcardActivity.class).setup().get();
        pump(800);
        pickFirstBank(add);
        // The card, ID and phone values start valid and the name "张/三" holds a '/', so the first
        // dialog is about the name. Each later step fixes the last fault and breaks one other
        // field: a 14-digit card, then a 17-character ID, then a phone starting "12".
        type(add, R.id.et_input_bankcard_number, "6222020200112233445");
        type(add, R.id.et_input_name, "张/三");
        type(add, R.id.et_input_identification_number, ID_CARD);
        type(add, R.id.et_input_phone_number, phone);
        assertEquals("持卡人姓名不能包含特殊字符", submitFor(add, R.id.tv_ensure_add_bankcard));
        type(add, R.id.et_input_name, "张三");
        type(add, R.id.et_input_bankcard_number, "62220202001122");
        assertEquals("请输入正确的银行卡号", submitFor(add, R.id.tv_ensure_add_bankcard));
        // A 15-digit card number passes the card check, so the next dialog is about the ID number.
        type(add, R.id.et_input_bankcard_number, "622202020011223");
        type(add, R.id.et_input_identification_number, "11010119900101123");
        assertEquals("请输入正确的身份证号码", submitFor(add, R.id.tv_ensure_add_bankcard));
        type(add, R.id.et_input_identification_number, ID_CARD);
        type(add, R.id.et_input_phone_number, "12830000011");
        assertEquals("请输入正确的手机号", submitFor(add, R.id.tv_ensure_add_bankcard));
    }

    @Test
    public void rechargeFormRefusesSmallAmountsBadEntriesAndServerRefusal() throws Exception {
        String phone = "13830000012";
        AppDriver.signIn(phone, "abc123");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        pump(1000);
        pickFirstBank(recharge);
        type(recharge, R.id.et_input_amount_of_recharge, "9.99");
        type(recharge, R.id.et_input_bankcard_number, "6222020200112233445");
        type(recharge, R.id.et_input_name, "张三");
        type(recharge, R.id.et_input_identification_number, ID_CARD);
        type(recharge, R.id.et_input_phone_number, phone);
        // 9.99 is under the 10.0 minimum. The next step shows that a space inside a name also
        // counts as a special character.
        assertEquals("充值金额不能少于10.0元", submitFor(recharge, R.id.tv_ensure_recharge));
        type(recharge, R.id.et_input_amount_of_recharge, "10");
        type(recharge, R.id.et_input_name, "张 三");
        assertEquals("持卡人姓名不能包含特殊字符", submitFor(recharge, R.id.tv_ensure_recharge));
        type(recharge, R.id.et_input_name, "张三");
        type(recharge, R.id.et_input_bankcard_number, "62220202001122");
        assertEquals("请输入正确的银行卡号", submitFor(recharge, R.id.tv_ensure_recharge));
        type(recharge, R.id.et_input_bankcard_number, "6222020200112233445");
        // The valid ID with one more character appended is refused for its length; after that a
        // 10-digit phone is refused.
        type(recharge, R.id.et_input_identification_number, ID_CARD + "1");
        assertEquals("请输入正确的身份证号码", submitFor(recharge, R.id.tv_ensure_recharge));
        type(recharge, R.id.et_input_identification_number, ID_CARD);
        type(recharge, R.id.et_input_phone_number, "1383000001");
        assertEquals("请输入正确的手机号", submitFor(recharge, R.id.tv_ensure_recharge));
        // Passes the form's checks; the server refuses a 20-digit card and says why.
        type(recharge, R.id.et_input_phone_number, phone);
        type(recharge, R.id.et_input_bankcard_number, "62220202001122334455");
        assertEquals("请输入正确的银行卡号", submitFor(recharge, R.id.tv_ensure_recharge));
    }

    @Test
    public void withdrawalUnder100OrBeyondBalanceIsRefused() throws Exception {
        String phone = "13830000013";
        AppDriver.signIn(phone, "abc123");
        // Binds a card through the request layer directly, with an empty callback, so the withdraw
        // screen has a card without going through the add-card screen.
        RequestUserInfo.userAddBankCard("赵六", "工商银行", "6222020200112233448", ID_CARD, phone,
                new HttpResponseCallBack() {
                    @Override
                    public void onResponse(Object response, int id) {
                    }
                });
        MoneyJobsTest.setPayPassword(phone);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        pump(1000);
        type(withdraw, R.id.et_withdraw_password, "246810");
        type(withdraw, R.id.et_withdraw_amount, "99.99");
        tap(withdraw.findViewById(R.id.tv_ensure_withdraw));
        pump(800);
        // At 99.99 the screen shows no toast and starts no activity, so an amount under 100 stops
        // before any server message appears.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        // Nothing recharged: the server refuses and the screen shows its message.
        type(withdraw, R.id.et_withdraw_amount, "100");
        tap(withdraw.findViewById(R.id.tv_ensure_withdraw));
        pump(800);
        // Exactly 100 passes the screen's floor, so the refusal here comes from the balance.
        assertEquals("可用余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
    }

    /** A keyboard's spanned "." is a dot like a typed one, and a digit typed over a selection replaces it. */
    @Test
    public void withdrawAmountTakesTheKeyboardsDotAndReplacesASelection() {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        EditText amount = (EditText) withdraw.findViewById(R.id.et_withdraw_amount);
        // The InputConnection stands in for a soft keyboard; commitText with a SpannableString
        // sends the text the way an IME does, with spans, through the same filters as typed keys.
        InputConnection keyboard = amount.onCreateInputConnection(new EditorInfo());
        // A lone dot from the keyboard is refused on an empty field, just like a typed one.
        keyboard.commitText(new SpannableString("."), 1);
        assertEquals("", amount.getText().toString());
        keys(amount, "0");
        keyboard.commitText(new SpannableString("."), 1);
        assertEquals("0.5", keys(amount, "5"));
        // Selection 0..1 covers the "0" of "0.5", so committing "3" replaces it and gives "3.5"
        // rather than being refused as an extra digit.
        amount.setSelection(0, 1);
        keyboard.commitText("3", 1);
        assertEquals("3.5", amount.getText().toString());
        // Selection 2..3 covers the "5", which becomes "7". The typed "5" then gives "3.75".
        amount.setSelection(2, 3);
        keyboard.commitText("7", 1);
        assertEquals("3.75", keys(amount, "5"));
        // With two decimals already present, replacing the selected last digit is allowed because
        // it does not add a third decimal: "3.75" becomes "3.71".
        amount.setSelection(3, 4);
        keyboard.commitText("1", 1);
        assertEquals("3.71", amount.getText().toString());
    }
}
