package com.finance.lib.parsers;

/**
 * Turns the raw text of an answer into the type a task expects.
 */
public abstract class BaseParser<T> {

    public abstract T parse(String content) throws Exception;
}
