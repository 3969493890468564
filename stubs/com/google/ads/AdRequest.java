// Stand-in for the ad SDK's ad request: it carries nothing and is sent nowhere.
package com.google.ads;

public class AdRequest {
}
