/*
 * Maps action names to the fully qualified class names of the entry classes that handle them. This
 * lets a caller look up which entry class serves a given action name.
 */
package unnamed;

import com.valnolor.wallet.entry.RechargeEntry;

import java.util.HashMap;

public class EntryRegistry {
    /**
     * Null until the first getEntries call builds it.
     */
    private static HashMap<String, String> entries;

    /**
     * The map is built once and then returned as the same mutable map on every call, so a caller's
     * put or remove changes all later lookups. It holds twelve entries, and an unknown action name
     * gets null from get.
     */
    public static HashMap<String, String> getEntries() {
        if (null == entries) {
            entries = new HashMap<String, String>();
            entries.put("set_pay_password", SetPayPwdEntry.class.getName());
            entries.put("modify_pay_password", ModifyPayPasswordEntry.class.getName());
            entries.put("find_pay_password", FindPasswordEntry.class.getName());
            entries.put("modify_verify_mobile", ChangeMobileEntry.class.getName());
            entries.put("create_hosting_deposit", RechargeEntry.class.getName());
            entries.put("create_hosting_collect_trade", CollectTradeEntry.class.getName());
            entries.put("create_hosting_transfer", TransferEntry.class.getName());
            entries.put("create_hosting_withdraw", WithDrawEntry.class.getName());
            entries.put("web_binding_bank_card", BindCardEntry.class.getName());
            entries.put("web_unbinding_bank_card", UnbindCardEntry.class.getName());

            entries.put("handle_withhold_authority", HandleWithholdEntry.class.getName());
            entries.put("relieve_withhold_authority", RelieveEntrustEntry.class.getName());


        }

        return entries;
    }
}
