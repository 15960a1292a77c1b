/*
 * Carries a payment QR code result: order and QR numbers, the EMV QR payload, a validity value,
 * the payment type and the bank card used.
 */
package com.dradera.gaiyou.model;

public class PayQRCodeBean {

	public String orderNo;
	public String emvQrCode;
	public String qrNo;
	public long   validTime;
	public BankCardBean bankCardDto ;
	public String payType;
}
