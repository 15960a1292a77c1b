/*
 * Empty class in the app package that declares no members.
 */
package com.dradera.gaiyou;

public class BR {}
