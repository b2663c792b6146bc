// Stand-in for the Appsee SDK's callback info type, which no registry serves. The app reads none of
// its members.
package com.appsee;

public class AppseeScreenDetectedInfo {
}
