package pl.privivik.talvodor.activities.composeModels.activities
