// Stand-in for the WeChat SDK's answer: the error code WeChat sends back.
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public int errCode;
}
