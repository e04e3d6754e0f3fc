// Stand-in for the Appnext ad SDK's entry class, which no registry serves here. The app only
// declares a field of this type and never calls it, so the class is empty.
package com.appnext.appnextsdk;

public class Appnext {
}
