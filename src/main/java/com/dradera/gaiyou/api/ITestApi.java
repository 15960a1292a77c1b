/*
 * Declares no endpoints, so a service built from it would expose no calls.
 */
package com.dradera.gaiyou.api;

public interface ITestApi {
}
