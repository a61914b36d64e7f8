// Stand-in for Facebook Audience Network (not served; ad services are not rebuilt).
package com.facebook.ads;

public class AdError {
}
