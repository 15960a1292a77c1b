/*
 * Declares an interface with no members for other types to implement.
 */
package com.dradera.gaiyou.ui.checkout;

public interface IPayResultStatus {
}
