package com.raltaza.core.data.model;

import java.io.Serializable;

/**
 * A slice of a result list. IKOLDataCloudRequest only holds one; nothing builds or reads it.
 */
public class IKOLDataRequestRange implements Serializable {
}
