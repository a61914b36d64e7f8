// Stand-in for the StartApp SDK (not served; ad services are not rebuilt).
package com.startapp.sdk.adsbase;

public class Ad {
}
