package com.nd.hy.android.educloud.model;

/**
 * The answer to marking a message read; the caller reads only the envelope's code.
 */
public class PraiseResult {
}
