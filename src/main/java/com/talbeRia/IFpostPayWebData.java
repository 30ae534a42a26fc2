/*
 * Single method that receives a data URL and a payment data string.
 */
package com.talbeRia;

public interface IFpostPayWebData {
	void CallPostPayWebData(String dataURL,String paymentData);
}
