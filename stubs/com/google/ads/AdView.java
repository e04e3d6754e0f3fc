// Stand-in for the ad SDK's AdView, which no registry serves here. The app only declares fields of
// this type and never creates or shows an ad, so the class is empty.
package com.google.ads;

/**
 * Unlike the SDK's AdView, this is not a View.
 */
public class AdView {
}
