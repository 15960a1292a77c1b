/*
 * Stand-in backend (see StubBackend): bank cards, the credit application, loans and repayment,
 * coupons, the wallet, wealth products and quick pay. The outside parties' work is a plain rule
 * (Store's header says which).
 */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.ApiError;
import com.dradera.stub.backend.StubBackend.Request;
import com.dradera.stub.backend.Store.Card;
import com.dradera.stub.backend.Store.User;

import java.util.Map;

import static com.dradera.stub.backend.Store.map;

final class ApiMoney {
    private ApiMoney() {
    }

    static Map<String, Object> card(Card c) {
        String no = c.cardNo;
        return map("cardNo", no, "bankCardNo", no, "cardNoTail", no.length() > 4 ? no.substring(no.length() - 4) : no,
                "bankCode", c.bankCode, "bankName", c.bankName, "cardType", c.cardType, "bankCardType", c.cardType,
                "mobile", c.mobile, "isDefault", c.isDefault ? "1" : "0");
    }

    /** Binds a card after its SMS code was checked; the bank comes from the bin table. */
    static Card bind(StubBackend b, User u, Request r, String type) {
        String cardNo = r.get("cardNo").replace(" ", "");
        String[] bank = Store.bankOf(cardNo);
        if (bank == null || cardNo.length() < 15) {
            throw new ApiError("2460", "This card is not supported");
        }
        for (Card c : u.cards) {
            if (c.cardNo.equals(cardNo)) {
                throw new ApiError("0006", "This card is already bound");
            }
        }
        Card card = new Card();
        card.cardNo = cardNo;
        card.bankCode = bank[1];
        card.bankName = bank[2];
        card.cardType = type;
        card.mobile = r.get("mobile");
        card.isDefault = u.debitCard() == null && "DEBIT".equals(type);
        u.cards.add(card);
        return card;
    }

    static void register(final StubBackend b) {
        b.api("bindCardAPI.validateCardBin", r -> {
            String[] bank = Store.bankOf(r.get("cardNo"));
            if (bank == null) {
                throw new ApiError("2460", "This card is not supported");
            }
            return map("bankCode", bank[1], "bankName", bank[2]);
        });
    }
}
