/* Stand-in for the Facebook SDK's graph user; a field the graph lacks reads as null. */
package com.facebook.model;

public interface GraphUser extends GraphObject {
	String getId();
	String getName();
	String getFirstName();
	String getLastName();
}
