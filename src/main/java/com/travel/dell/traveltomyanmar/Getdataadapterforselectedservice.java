package com.travel.dell.traveltomyanmar;

//a service chosen for a hotel or a room: the same fields as a catalogue service
public class Getdataadapterforselectedservice extends Getdataadapterforservices {
}
