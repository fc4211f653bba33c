// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): a type only.
package com.facebook.ads;

public class AdChoicesView {
}
