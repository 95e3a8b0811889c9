package de.galvira.tap.di.modules

class SharedPreferenceModule
