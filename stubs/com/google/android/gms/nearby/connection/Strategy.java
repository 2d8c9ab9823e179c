// Stand-in for Nearby Connections' Strategy.
package com.google.android.gms.nearby.connection;

public enum Strategy {
    P2P_STAR, P2P_CLUSTER, P2P_POINT_TO_POINT
}
