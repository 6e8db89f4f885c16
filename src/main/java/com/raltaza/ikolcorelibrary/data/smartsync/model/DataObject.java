package com.raltaza.ikolcorelibrary.data.smartsync.model;

/**
 * This interface represents a SmartSync DataObject structure. Every
 * SmartSync DataObject must implement this interface.
 */
public interface DataObject {

}
