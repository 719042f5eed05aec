/*
 * Marks a module as having extra coding operations, without adding any members of its own.
 */
package pl.privivik.talvodor.modules.interfaces

interface ITemperatureGauge : IModuleAdvanceCoding
