package com.telvelix.dm_recyclerview.adapter;

/**
 * Interfaz de marca para los items de un listado.
 */
public interface ItemMarker {
}
