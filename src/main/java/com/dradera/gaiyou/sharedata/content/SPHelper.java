/*
 * Declares a holder class whose only member is an empty nested interface.
 */
package com.dradera.gaiyou.sharedata.content;

public class SPHelper {

    public interface IDbOperatorInterface {

    }
}
