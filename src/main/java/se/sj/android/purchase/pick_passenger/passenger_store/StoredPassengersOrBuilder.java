/*
 * Read-only view of the passenger list shared by StoredPassengers and its builder, reachable as a
 * whole list, by index or by count.
 */
package se.sj.android.purchase.pick_passenger.passenger_store;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface StoredPassengersOrBuilder extends
    MessageLiteOrBuilder {

  List<StoredPassengerJson> getPassengersList();
  StoredPassengerJson getPassengers(int index);
  int getPassengersCount();
}
