package com.library.ad.data.net.response;

/**
 * A response body read from JSON; subclasses add their fields.
 */
public class BaseResp {
}
